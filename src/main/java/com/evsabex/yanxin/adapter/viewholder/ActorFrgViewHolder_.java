package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.view.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActorFrgViewHolder_
    extends ActorFrgViewHolder
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, even if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ActorFrgViewHolder_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone does not inflate. Calling onFinishInflate here means the children
     * exist and the fields are set before the instance is returned.
     */
    public static ActorFrgViewHolder build(Context context) {
        ActorFrgViewHolder_ instance = new ActorFrgViewHolder_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_frg_actor, this);
            // This runs onViewChanged, which fills the @ViewById fields. It must come after
            // inflate, or findViewById finds nothing.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is current only while the listener registers. The previous notifier
        // is then restored, so any other build in progress keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        actorFrgHead = ((CircleImageView) hasViews.findViewById(R.id.actorFrgHead));
        actorFrgIntro = ((TextView) hasViews.findViewById(R.id.actorFrgIntro));
        actorFrgName = ((TextView) hasViews.findViewById(R.id.actorFrgName));
        actorFrgVip = ((ImageView) hasViews.findViewById(R.id.actorFrgVip));
        actorFrgSex = ((ImageView) hasViews.findViewById(R.id.actorFrgSex));
        actorFrgType = ((TextView) hasViews.findViewById(R.id.actorFrgType));
    }

}

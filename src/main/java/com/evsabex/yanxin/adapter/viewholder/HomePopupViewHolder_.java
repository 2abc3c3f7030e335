package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsabex.yanxin.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates layout_home_popupwindow, looks up the five TextViews and routes their
 * clicks to click(View).
 */
public final class HomePopupViewHolder_
    extends HomePopupViewHolder
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflation so the layout is added only once. build() and the framework may both
     * call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomePopupViewHolder_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code never receives onFinishInflate from an inflater, so build() calls it
     * itself to inflate the layout and bind the fields.
     */
    public static HomePopupViewHolder build(Context context) {
        HomePopupViewHolder_ instance = new HomePopupViewHolder_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_home_popupwindow, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then restores the previous
        // one. That way this view registers with its own notifier without disturbing any outer
        // view being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homePupopPlace = ((TextView) hasViews.findViewById(R.id.homePupopPlace));
        homePupopAll = ((TextView) hasViews.findViewById(R.id.homePupopAll));
        homePupopActor = ((TextView) hasViews.findViewById(R.id.homePupopActor));
        homePupopShow = ((TextView) hasViews.findViewById(R.id.homePupopShow));
        homePupopDevice = ((TextView) hasViews.findViewById(R.id.homePupopDevice));
        if (homePupopAll!= null) {
            homePupopAll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePopupViewHolder_.this.click(view);
                }

            }
            );
        }
        if (homePupopShow!= null) {
            homePupopShow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePopupViewHolder_.this.click(view);
                }

            }
            );
        }
        if (homePupopActor!= null) {
            homePupopActor.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePopupViewHolder_.this.click(view);
                }

            }
            );
        }
        if (homePupopDevice!= null) {
            homePupopDevice.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePopupViewHolder_.this.click(view);
                }

            }
            );
        }
        if (homePupopPlace!= null) {
            homePupopPlace.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePopupViewHolder_.this.click(view);
                }

            }
            );
        }
    }

}

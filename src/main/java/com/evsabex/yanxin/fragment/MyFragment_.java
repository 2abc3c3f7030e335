package com.evsabex.yanxin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.view.CircleImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MyFragment that binds its view fields and click handlers. Create it through
 * builder() so this binding is in place.
 */
public final class MyFragment_ extends MyFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

       @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped before init_ so the registration lands on
        // onViewChangedNotifier_. The previous one is restored afterwards for any outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.
            replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.
            replaceNotifier(previousNotifier);
    }

      /**
       * Returns null before onCreateView and after onDestroyView, which is why each binding checks
       * for null.
       */
      @Override
      public View findViewById(int id) {
          return (contentView_ == null)?null:contentView_.findViewById(id);
      }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view takes precedence. Otherwise fragment_my is inflated unattached,
        // because the fragment manager adds it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After this, lookups return null rather than views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

      @Override
      public void onViewCreated(View view, Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          // Runs on every view creation, so the fields point at the current views before onResume
          // calls loginInit.
          onViewChangedNotifier_.notifyViewChanged(this);
      }

      public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
      }

      @Override
      public void onViewChanged(HasViews hasViews) {
        // The six click targets match the @Click list in MyFragment. commonTitleRight, the text
        // views and the head are bound without handlers.
        myFrgLogin = (LinearLayout) hasViews.findViewById(R.id.myFrgLogin);
        myFrgPhone = (TextView) hasViews.findViewById(R.id.myFrgPhone);
        myFrgHelp = (TextView) hasViews.findViewById(R.id.myFrgHelp);
        myFrgVip = (TextView) hasViews.findViewById(R.id.myFrgVip);
        myFrgHead = (CircleImageView) hasViews.findViewById(R.id.myFrgHead);
        myFrgPhoto = (TextView) hasViews.findViewById(R.id.myFrgPhoto);
        myFrgTitle = (LinearLayout) hasViews.findViewById(R.id.myFrgTitle);
        myFrgNoLogin = (TextView) hasViews.findViewById(R.id.myFrgNoLogin);
        myFrgName = (TextView) hasViews.findViewById(R.id.myFrgName);
        myFrgSetting = (TextView) hasViews.findViewById(R.id.myFrgSetting);
        commonTitleRight = (ImageView) hasViews.findViewById(R.id.commonTitleRight);
        commonTitleMiddle = (TextView) hasViews.findViewById(R.id.commonTitleMiddle);
        if (myFrgTitle != null) {
            myFrgTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }
            });
        }
        if (myFrgVip != null) {
            myFrgVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }
            });
        }
        if (myFrgHelp != null) {
            myFrgHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }
            });
        }
        if (myFrgSetting != null) {
            myFrgSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }
            });
        }
        // myFrgUp has no field, so it is looked up here only to attach its click handler.
        View view = hasViews.findViewById(R.id.myFrgUp);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }
            });
        }
        if (myFrgPhoto != null) {
            myFrgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }
            });
        }
        // initData runs after binding because setTitleText needs commonTitleMiddle.
        initData();
      }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyFragment> {

        @Override
        public MyFragment build() {
            MyFragment_ fragment_ = new MyFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

package com.evsabex.yanxin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.view.AutoPlay;
import com.evsabex.yanxin.view.NoScrollListview;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of HomeFragment that binds its view fields and click handlers. Create it through
 * builder() so this binding is in place.
 */
public final class HomeFragment_ extends HomeFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

       @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped before init_ so the registration there lands on
        // onViewChangedNotifier_. The previous one is restored after super.onCreate so an outer
        // notifier keeps its own listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.
            replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.
            replaceNotifier(previousNotifier);
    }

      /**
       * Lookups go through the inflated root only. Before onCreateView and after onDestroyView
       * this returns null, so every binding below checks for null.
       */
      @Override
      public View findViewById(int id) {
          return (contentView_ == null)?null:contentView_.findViewById(id);
      }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence. Otherwise fragment_home is inflated with
        // attachToRoot false, because the fragment manager adds the view to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes later lookups return null instead of views from the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

      @Override
      public void onViewCreated(View view, Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          // Binding runs after super on every view creation, so the fields are refreshed whenever
          // the view is recreated.
          onViewChangedNotifier_.notifyViewChanged(this);
      }

      public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
      }

      @Override
      public void onViewChanged(HasViews hasViews) {
        // Seven clickable views all route to homeFrgClick. The list view, pull-to-refresh view and
        // AutoPlay are only bound.
        homeFrgImgPlace = (ImageView) hasViews.findViewById(R.id.homeFrgImgPlace);
        homeFrgLocation = (TextView) hasViews.findViewById(R.id.homeFrgLocation);
        homeFrgAll = (TextView) hasViews.findViewById(R.id.homeFrgAll);
        homeFrgNoListView = (NoScrollListview) hasViews.findViewById(R.id.homeFrgNoListView);
        homeFrgSearch = (RelativeLayout) hasViews.findViewById(R.id.homeFrgSearch);
        homeFrgImgDevice = (ImageView) hasViews.findViewById(R.id.homeFrgImgDevice);
        homeFrgPullScrollView = (PullToRefreshScrollView) hasViews.findViewById(R.id.homeFrgPullScrollView);
        homeFrgImgShow = (ImageView) hasViews.findViewById(R.id.homeFrgImgShow);
        commonAutoPlay = (AutoPlay) hasViews.findViewById(R.id.commonAutoPlay);
        homeFrgImgActor = (ImageView) hasViews.findViewById(R.id.homeFrgImgActor);
        if (homeFrgImgShow != null) {
            homeFrgImgShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFrgClick(view);
                }
            });
        }
        if (homeFrgImgActor != null) {
            homeFrgImgActor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFrgClick(view);
                }
            });
        }
        if (homeFrgImgDevice != null) {
            homeFrgImgDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFrgClick(view);
                }
            });
        }
        if (homeFrgImgPlace != null) {
            homeFrgImgPlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFrgClick(view);
                }
            });
        }
        if (homeFrgAll != null) {
            homeFrgAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFrgClick(view);
                }
            });
        }
        if (homeFrgSearch != null) {
            homeFrgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFrgClick(view);
                }
            });
        }
        if (homeFrgLocation != null) {
            homeFrgLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeFrgClick(view);
                }
            });
        }
        // initData runs last so it sees all bound fields.
        initData();
      }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFragment> {

        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

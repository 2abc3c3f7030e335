/*
 * Shows a paged feed of posts ("dynamics") in a pull-to-refresh list and lets the user comment on
 * a post or reply to one of its comments through an inline input bar. onResume calls refresh,
 * which loads the first page once per login and installs the pull listeners; requestDate then
 * fills allList, which is shared with ShowFrgAdapter. The adapter hands back a row position and
 * reply position through showComment, which records them before sendComment reads them. Showing
 * and hiding the input bar also sends messages 100 and 200 to a Handler that the host must supply
 * through setHandler first.
 */
package com.evsabex.yanxin.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.PublishDynamicActivity_;
import com.evsabex.yanxin.adapter.ShowCommentAdapter;
import com.evsabex.yanxin.adapter.ShowFrgAdapter;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ShowBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.L;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_show)
public class ShowFragment extends BaseFragment {
    /**
     * Set once the first page has been requested for the current login. It is cleared on logout so
     * that the next login triggers a fresh load.
     */
    private boolean isFrist = false;
    @ViewById
    TextView commonTitleMiddle;
    @ViewById
    ImageView commonTitleRight;
    @ViewById
    PullToRefreshListView showFrgListView;
    @ViewById
    TextView commentSend;
    @ViewById
    public EditText commentEd;
    @ViewById
    LinearLayout commentLin;
    /**
     * Set while a feed request is in flight. requestDate ignores new calls until the callback
     * clears it, so overlapping pulls cannot double-increment pageIndex.
     */
    private boolean isDown = false;
    private int pageIndex;

    /**
     * The same list instance is handed to ShowFrgAdapter in initData. The list is therefore only
     * cleared or appended to, never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<ShowBean.ContentEntity> allList = new ArrayList<>();
    private ShowFrgAdapter adapter;

    String disaccount;  //被回复评论的用户平台登录帐号
    int dyid; //要评论的动态id
    Handler handler;
    /**
     * The post being commented on, taken from allList in showComment. sendComment requires that
     * showComment has run first.
     */
    private ShowBean.ContentEntity commentCon;
    /**
     * Row index in allList of commentCon; sendComment adds to, and on failure removes from, that
     * row's discuss list.
     */
    int currentPosition;
    int commentType;
    /**
     * Adapter of the row's comment list, passed in by showComment so that the optimistic insert
     * can be redrawn immediately.
     */
    private ShowCommentAdapter commentAdapter;
    private int replyPosition;  //回复的位置，-1 表示直接评论动态

    @Click(R.id.commentSend)
    public void send() {
        sendComment();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Adds the new comment to the local list before posting it, so it appears at once. If the
     * request fails, the same object is removed again. Empty input only shows a toast and sends
     * nothing.
     */
    public void sendComment() {
        final String commentContent = commentEd.getText().toString();
        if (TextUtils.isEmpty(commentContent)) {
            toast("请输入评论内容");
        } else {
            final ShowBean.ContentEntity.DyInfoEntity.DiscussListEntity dis = new ShowBean.ContentEntity.DyInfoEntity.DiscussListEntity();
            RequestParams params = new RequestParams();
            // In a reply, dyid and berepliedaccount come from the replied-to comment, not from the
            // post. The local entry also records the replied-to name for display.
            if (replyPosition != -1) {
                //判断回复评论dyid和被回复账号
                params.put("dyid", commentCon.getDyInfo().getDiscussList().get(replyPosition).getDyid());
                params.put("disaccount", SysInfo.phone);
                params.put("berepliedaccount", commentCon.getDyInfo().getDiscussList().get(replyPosition).getDisaccount());
                dis.setDisname(SysInfo.name);
                dis.setBerepliedname(commentCon.getDyInfo().getDiscussList().get(replyPosition).getDisname());
                L.e("回复dyid" + commentCon.getDyInfo().getDiscussList().get(replyPosition).getDyid() + "disaccount" + SysInfo.phone + "berepliedaccount" + commentCon.getDyInfo().getDiscussList().get(replyPosition).getDisaccount());
            } else {
                params.put("dyid", commentCon.getDyInfo().getId());
                params.put("disaccount", SysInfo.phone);
                dis.setDisname(SysInfo.name);
                L.e("评论" + commentCon.getDyInfo().getId() + SysInfo.phone);
            }
            dis.setContent(commentContent);
            // The local entry always carries the post's id, even in the reply branch where the
            // request's dyid came from the comment.
            dis.setDyid(commentCon.getDyInfo().getId());
            dis.setDisaccount(SysInfo.phone);
            params.put("content", commentContent);
            allList.get(currentPosition).getDyInfo().getDiscussList().add(dis);
            commentAdapter.notifyDataSetChanged();
            context.doPost("http://203.0.113.10:8080/manage/actor/addDiscuss.action", params, new ResultCallBack() {
                @Override
                public void onSuccess(String result) {
                    hideComment();
                    toast("评论成功");
                }

                @Override
                public void onFailure(String result) {
                    // Removes by object identity the exact entry added above, so an identical
                    // earlier comment is not removed.
                    allList.get(currentPosition).getDyInfo().getDiscussList().remove(dis);
                    adapter.notifyDataSetChanged();
                    hideComment();
                    toast("评论失败");
                }
            });
        }
    }

    //隐藏输入界面
    public void hideComment() {
        // Hides the bar and notifies the host with message 100. It requires that setHandler has
        // been called, because handler is used without a check.
        commentLin.setVisibility(View.GONE);
        handler.sendEmptyMessage(100);
        //隐藏软键盘
        onFocusChange(commentEd, false);
    }

    /**
     * Entry point used by the list rows: stores which post and which comment the next sendComment
     * applies to, clears and focuses the input, sends message 200 and raises the keyboard. For
     * example, position 3 with replyPosition -1 comments directly on allList.get(3).
     */
    public void showComment(int position, int replyPosition, ShowCommentAdapter commentAdapter) {
        this.replyPosition = replyPosition;
        currentPosition = position;
        this.commentAdapter = commentAdapter;
        commentCon = allList.get(position);
        commentLin.setVisibility(View.VISIBLE);
        getEdFocusable(true);
        handler.sendEmptyMessage(200);
        //试图显示输入法
        onFocusChange(commentEd, true);
    }

    /**
     * editext的焦点及是否可编辑
     *
     * @param b
     */
    private void getEdFocusable(boolean b) {
        // Clearing the text here means a draft never carries over to another post or reply target.
        this.commentEd.setText("");
        this.commentEd.setFocusable(b);
        this.commentEd.setFocusableInTouchMode(b);
        // Focus must be on commentEd before the delayed keyboard toggle runs, so that typed text
        // lands in the input.
        this.commentEd.requestFocus();
    }


    @Override
    @AfterViews
    public void initData() {
        setTitleText(commonTitleMiddle, "演艺圈");
        setTitleRight(commonTitleRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isLogin(context)) {
                    toast("登陆后才能发表");
                } else {
                    PublishDynamicActivity_.intent(context).start();
                }
            }
        });
        commonTitleRight.setImageResource(R.drawable.show_camera);
        // Runs after view injection and before onResume, so adapter exists when refresh first
        // notifies it. The adapter also receives this fragment.
        adapter = new ShowFrgAdapter(context, this, allList);
        showFrgListView.setAdapter(adapter);
    }

    /**
     * Triggered on every resume. With a logged-in phone it loads page 1 only the first time;
     * without one it empties the list and resets isFrist.
     */
    private void refresh() {
        if (SysInfo.phone != null) {
            if (!isFrist) {
                isFrist = true;
                requestDate(false);
                // Listeners are installed only after the first load, so pulling does nothing while
                // logged out.
                initPullListener();
            }
        } else {
            isFrist = false;
            allList.clear();
            adapter.notifyDataSetChanged();
            toast("登录后才能进入演艺圈");
        }
    }

    @Override
    public void onResume() {
        refresh();
        super.onResume();
    }

    private void initPullListener() {
        showFrgListView.setMode(PullToRefreshBase.Mode.BOTH);
        showFrgListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestDate(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestDate(true);
            }
        });
    }

    /**
     * A false argument restarts at page 1 and replaces the list; true requests the next page and
     * appends. For example, after a reload pageIndex is 1, a pull-up sends 2, and if page 2 is
     * empty it drops back to 1 so the next pull-up asks for 2 again.
     */
    public void requestDate(final boolean isRefresh) {
        if (!isDown) {
            isDown = true;
            if (!isRefresh) {
                pageIndex = 0;
            }
            RequestParams params = new RequestParams();
            params.put("pageIndex", ++pageIndex);
            params.put("login_account", SysInfo.phone);
            doPost("http://203.0.113.10:8080/manage/actor/queryShowbiz.action", params, new ResultCallBack() {
                @Override
                public void onSuccess(String result) {
                    ShowBean object = JSONObject.parseObject(result, ShowBean.class);
                    L.e(object.toString());
                    List<ShowBean.ContentEntity> content = object.getContent();
                    if (content != null && content.size() > 0) {
                        if (!isRefresh) {
                            allList.clear();
                        }
                        allList.addAll(content);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page means the end of the feed. The counter is undone so the
                        // page can be re-requested later.
                        pageIndex--;
                        toast(R.string.loadAll);
                    }
                    showFrgListView.onRefreshComplete();
                    isDown = false;
                }

                @Override
                public void onFailure(String result) {
                    // A failed request undoes the increment and releases the guard, so the same
                    // page is retried on the next pull.
                    pageIndex--;
                    isDown = false;
                    showFrgListView.onRefreshComplete();
                }
            }, true);
        }
    }

    /**
     * 隐藏/显示软键盘
     *
     * @param ed
     * @param hasFocus
     */
    private void onFocusChange(final EditText ed, final boolean hasFocus) {
        (new Handler()).postDelayed(new Runnable() {   //延迟切换软键盘
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    // SHOW_FORCED keeps the keyboard up even though focus was set programmatically
                    // rather than by a touch.
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
                }
            }
        }, 100);
    }

}

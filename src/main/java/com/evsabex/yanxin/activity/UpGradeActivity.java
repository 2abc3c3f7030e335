/*
 * Lets a member apply to become a performer by choosing a category tag and entering an
 * introduction and an experience. On open, non-members (vip -1 or 0) see a dialog offering
 * recharge or leaving, and the shared actor tag list from SysInfo is copied without its first
 * entry. Choosing a tag from the list dialog sets category. Confirming checks CommonUtils.isLogin
 * and membership again before posting the form.
 */
package com.evsabex.yanxin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.EditPresonFlagAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorFlag;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.view.dialog.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 升级为演员
 */
@EActivity(R.layout.activity_up_grade)
public class UpGradeActivity extends BaseActivity {
    @ViewById
    TextView upGradeFlag, upGradeConfirm;
    @ViewById
    EditText upGradeIntor, upGradeUndergo;
    /**
     * Rebound to a fresh list each time the tag dialog opens.
     */
    ListView listView;

    /**
     * Tag number sent to the server; it stays 0 if no tag was chosen.
     */
    private int category = 0;
    /**
     * Tags offered in the dialog; the adapter and the click handler both index this list, so
     * positions match.
     */
    private List<ActorFlag.Content> content = new ArrayList<ActorFlag.Content>();

    @AfterViews
    @Override
    public void initData() {
        setBack();
        setTitleText("升级为演员");
        if(SysInfo.vip == -1 || SysInfo.vip == 0){
            // Cancel closes the screen; 成为会员 opens recharge and leaves this screen in place, which
            // is why reqestData checks membership again.
            new AlertDialog.Builder(context).setMessage("您必须成为会员  才能升级为演员").setNegativeButton("取消", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setPositiveButton("成为会员", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RechargeActivity_.intent(context).start();

                }
            }).show();
        }
        // The size check keeps remove(0) from failing; for example, tags [A, B, C] become [B, C].
        if (SysInfo.actorFlag != null && SysInfo.actorFlag.getContent().size() > 0) {
            content.addAll(SysInfo.actorFlag.getContent());
            content.remove(0);
        }
    }

    @Click(R.id.upGradeFlag)
    public void selectFlag() {
        showFlag();
    }

    @Click(R.id.upGradeConfirm)
    public void suit() {
        reqestData();
    }

    /**
     * 显示标签
     */
    private void showFlag() {
        final InfoDialog dialog = new InfoDialog(context);
        View contentView = getLayoutInflater().inflate(
                R.layout.layout_listview, null);
        listView = contentView.findViewById(R.id.commonListview);
        EditPresonFlagAdapter adapter = new EditPresonFlagAdapter(context, content);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked tag's num becomes category and its name is shown; the dialog then
                // closes.
                category = UpGradeActivity.this.content.get(position).getNum();
                upGradeFlag.setText(UpGradeActivity.this.content.get(position).getCategoryname());
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();

    }


    //升级为演员接口
    public void reqestData() {
        if (CommonUtils.isLogin(context)) {
            // Same membership rule as on open, applied at submit time.
            if(SysInfo.vip == -1 || SysInfo.vip == 0){
                toast("成为会员才能升级为演员");
            }else {
                RequestParams params = new RequestParams();
                params.put("account", SysInfo.phone);
                // category is added before the text check; an empty introduction or experience
                // stops the post with a toast.
                params.put("category", category);
                String pUpGradeIntor = upGradeIntor.getText().toString();//个人简介
                String pUpGradeUndergo = upGradeUndergo.getText().toString();//演出经历

                if (IsTextEmpty.isEmpty(pUpGradeIntor, pUpGradeUndergo)) {
                    toast("请填写演出经历和个人简介");
                } else {
                    params.put("introduction", pUpGradeIntor);
                    params.put("experience", pUpGradeUndergo);
                    String url = "http://203.0.113.10:8080/YanXinManage/user/app_upgradeToActor.action";
                    doPost(url, params, new ResultCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            toast("成功升级为演员");
                            // Closes the screen after a successful upgrade.
                            finish();

                        }

                        @Override
                        public void onFailure(String result) {
                            toast("升级演员失败");
                        }
                    }, true);
                }
            }
        }
    }
}

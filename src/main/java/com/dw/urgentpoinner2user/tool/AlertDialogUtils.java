/*
 * Builds the stock alert dialogs shown on a caller-supplied Context: a confirm-before-dialling
 * prompt, a forced re-login prompt, a not-logged-in prompt, generic and order-specific yes/no
 * prompts, a comment-success notice and a code display. Each method creates a fresh
 * AlertDialog.Builder, wires its buttons and shows it at once, so the context must be able to host
 * a dialog. The two login prompts share static flags with their dismiss listeners, so at most one
 * of each kind is on screen however many callers ask.
 */
package com.dw.urgentpoinner2user.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.ui.activity.LoginActivity;

/**
 * AlertDialog工具类
 */
public class AlertDialogUtils {

    /**
     * True from the moment the re-login dialog is shown until its dismiss listener runs; while
     * true, further loginOut calls build a dialog but never show it.
     */
    static boolean loginOutIsShow = false;
    /**
     * The same guard for unLogin, cleared by that dialog's own dismiss listener.
     */
    static boolean unLoginIsShow = false;

    /**
     * 拨打电话
     *
     * @param mContext 上下文
     * @param tel      电话号码
     */
    public static void Cell(final Context mContext, String title, final String tel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(tel);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                // ACTION_CALL places the call directly instead of opening the dialler, so the
                // intent is sent only when CALL_PHONE is granted at click time; without it the
                // click does nothing and the dialog stays open.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * 退出弹窗
     *
     * @param mContext 上下文
     */
    public static void loginOut(final Context mContext) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Back presses and outside touches cannot close this dialog, so the user must pick exit or
        // log in; both buttons dismiss, which resets the flag.
        builder.setCancelable(false);
        builder.setMessage("您的帐号已在别处登录，为保障您的帐号安全，请重新登录。");
        builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The application context is cast to MyApplication, so this only works inside that
                // application class.
                MyApplication myApplication = (MyApplication) mContext.getApplicationContext();
                myApplication.exitApp();
            }
        });
        builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {//关闭后允许再次弹出
            @Override
            public void onDismiss(DialogInterface dialog) {
                loginOutIsShow = false;
            }
        });

        // The check comes after the builder is fully set up, so many calls in a row (for example
        // from several failing requests) still show a single dialog.
        if (!loginOutIsShow) {
            builder.show();
            loginOutIsShow = true;
        }
    }

    /**
     * 未登录弹窗
     *
     * @param mContext 上下文
     */
    public static void unLogin(final Context mContext) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Unlike loginOut this dialog is cancelable; cancelling also dismisses it, so
        // unLoginIsShow is reset on every way out.
        builder.setMessage("您还未登录，是否立即登录");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("立即登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unLoginIsShow = false;
            }
        });


        if (!unLoginIsShow) {
            builder.show();
            unLoginIsShow = true;
        }
    }


    /**
     * 判断对话框
     *
     * @param mContext 上下文
     */
    public static void choice(final Context mContext, String content, DialogInterface.OnClickListener onClickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(content);
        builder.setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The caller's listener handles confirm, and AlertDialog closes itself after a button
        // click, so the listener need not dismiss.
        builder.setPositiveButton("确定", onClickListener);
        builder.show();
    }

    /**
     * 订单操作确认对话框
     *
     * @param mContext 上下文
     */
    public static void orderChoice(final Context mContext, int type, DialogInterface.OnClickListener onClickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String content = "";
        // Only types 2 (cancel), 3 (delete) and 6 (confirm receipt) have text; any other type
        // still shows the two buttons with no message.
        switch (type) {
            case 2://订单取消
                content = "您确定要取消该订单吗？";
                break;
            case 3://删除
                content = "订单删除后将无法查看，您确定要删除该订单吗？";
                break;
            case 6://确认收货
                content = "您确认已经收到急先蜂外卖了吗？";
                break;
        }
        builder.setMessage(content);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", onClickListener);
        builder.show();
    }

    /**
     * 评价成功对话框
     *
     * @param mContext 上下文
     */
    public static void commentSuccess(final Context mContext, CommentSuccessHandleListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_comment_success, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        builder.setCancelable(false);
        // show returns the dialog, kept so the button inside the inflated layout can close it;
        // that button calls onBack first and dismisses second, and listener must not be null.
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.commentSuccess_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示二维码
     */
    public static void showCode(final Context mContext, GroupByInfo groupByInfo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_code_show, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        builder.setCancelable(true);
        // Cancelable, so back or an outside touch closes it. The views are looked up after show
        // through the kept inflated view; the image path goes through GlideImageLoader, which
        // prefixes relative paths.
        builder.show();

        ImageView img = (ImageView) view.findViewById(R.id.code_img);
        TextView txt = (TextView) view.findViewById(R.id.code_txt);

        GlideImageLoader.load(mContext, img, groupByInfo.getCode_img(), R.mipmap.ic_default_ad);
        txt.setText(groupByInfo.getCode());


    }

    //关闭键盘事件
    private static void hideSoftInput(Context context) {
        // The context must be an Activity or the cast fails; peekDecorView is null before the
        // window has a decor view, in which case nothing is hidden.
        View v = ((Activity) context).getWindow().peekDecorView();
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null) {
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Called when the user presses the button in the comment-success dialog.
     */
    public interface CommentSuccessHandleListener {
        void onBack();
    }

}

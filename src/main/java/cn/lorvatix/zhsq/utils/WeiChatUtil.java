/*
 * Sends requests to the WeChat SDK for login authorization, web-page and image shares, and
 * mini-program launches. Each sender builds its own IWXAPI from the application context and
 * registers the app id right before sendReq, so no call depends on earlier setup. The showShare
 * overloads open the app's share sheet and route the tapped option string ("pyq", "WeChat" or
 * "copy") to a share method, the clipboard or the caller's callback. None of these methods returns
 * a result; WeChat's answers arrive later through the SDK's entry activity.
 */
package cn.lorvatix.zhsq.utils;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.ItemShowShareView;

import com.renrimex.utils.KeyboardUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import app.AppHolder;
import callback.ArgCallback;

public class WeiChatUtil {
    private static IWXAPI api;

    public static IWXAPI getApi() {
        return api;
    }

    /**
     * 分享邀请页面
     */
    public static String shareUrl = "https://api.example/wpsweb/share/share.html?id=";

    /**
     * 授权
     */
    public static void auth() {
        // Returns as soon as the request is handed to WeChat; the outcome, including the code
        // later exchanged for a token, comes back asynchronously to the entry activity's onResp.
        final IWXAPI api = WXAPIFactory.createWXAPI(AppHolder.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the scope that allows reading the user's profile, not only a silent base login.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * 微信分享网页链接
     */
    public static void shareWebPageUrl(String urlStr, String title, String content, String shareType) {

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = urlStr;
        WXMediaMessage msg = new WXMediaMessage(webPage);

        msg.title = title;
        msg.description = content;
        // The thumbnail is the launcher icon encoded as JPEG at quality 100 through getBmpData;
        // the SDK refuses thumbnails above its size cap, so this icon must stay small.
        msg.thumbData = getBmpData(KeyboardUtils.getBitmap(R.mipmap.ic_launcher), 100);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;

        // "pyq" targets the moments timeline and "WeChat" a chat session; any other shareType,
        // including null, leaves scene at the request's default.
        if ("pyq".equals(shareType)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if ("WeChat".equals(shareType)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;

        }


        IWXAPI api = WXAPIFactory.createWXAPI(AppHolder.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");

        api.registerApp("YOUR_WECHAT_APP_ID");

        api.sendReq(req);
    }

    /**
     * 分享链接
     *
     * @param url  链接地址
     */
    public static void showShare(String url, String url1, String url2, String url3) {
        LogUtil.d("sssssss", url + "");
        // The sheet reports the tapped option as a string; url becomes the page link, url1 the
        // title and url2 the description when passed on to shareWebPageUrl.
        ItemShowShareView.show("", false, new ArgCallback<String>() {

            @Override
            public void run(String str) {
                if ("pyq".equals(str)) {
                    WeiChatUtil.shareWebPageUrl(url, url1, url2, "pyq");
                } else if ("WeChat".equals(str)) {
                    WeiChatUtil.shareWebPageUrl(url, url1, url2, "WeChat");
                } else if ("copy".equals(str)) {
                    ClipboardManager clipboard = (ClipboardManager) AppHolder.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copy puts only the link on the clipboard, not the title or description, and
                    // sends nothing to WeChat.
                    clipboard.setText(url);
                    ToastUtil.show("复制链接成功");
                }
            }
        });

    }

    /**
     * 图片分享，可复制文本
     */
    public static void showShare(Bitmap bmp, boolean b, String s, ArgCallback<String> callback) {
        // "pyq" is not sent from here. The caller's callback gets an empty string and runs its QQ
        // share itself (the sheet labels that button QQ). Only "WeChat" sends the bitmap directly.
        ItemShowShareView.show("", b, new ArgCallback<String>() {

            @Override
            public void run(String str) {
                if ("pyq".equals(str)) {
                    callback.run("");
                } else if ("WeChat".equals(str)) {
                    WeiChatUtil.shareWebPageUrl(bmp, "WeChat");
                } else if ("copy".equals(str)) {
                    // Copy first shows s in a confirm dialog; only the button reported as which ==
                    // 2 copies it, and any other button leaves the clipboard unchanged.
                    DialogUtil.alert(s, "取消", "确定", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            if (which == 2) {
                                ClipboardManager clipboard = (ClipboardManager) AppHolder.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(s);
                                ToastUtil.show("已复制到粘贴板");
                            }
                            return true;
                        }

                        @Override
                        public void onDialogCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * 图片分享
     */
    public static void showShare(Bitmap bmp, ArgCallback<String> callback) {
        // Only "pyq" and "WeChat" are handled here, so a "copy" tap from this sheet does nothing.
        ItemShowShareView.show("", false, new ArgCallback<String>() {

            @Override
            public void run(String str) {
                if ("pyq".equals(str)) {
                    callback.run("");
                } else if ("WeChat".equals(str)) {
                    WeiChatUtil.shareWebPageUrl(bmp, "WeChat");
                }
            }
        });

    }

    /**
     * 微信  普通图片分享
     */
    public static void shareWebPageUrl(Bitmap bitmap, String bType) {

        // The full bitmap travels as the image object, while a separate 150x150 copy serves as the
        // thumbnail.
        WXImageObject mImgObj = new WXImageObject(bitmap);
        WXMediaMessage localWXMediaMessage = new WXMediaMessage();
        localWXMediaMessage.mediaObject = mImgObj;

        // createScaledBitmap ignores aspect ratio, so a 300x150 image yields a squashed 150x150
        // thumbnail.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        localWXMediaMessage.thumbData = WeChatUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        localReq.message = localWXMediaMessage;
        if ("pyq".equals(bType)) {
            localReq.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if ("WeChat".equals(bType)) {
            localReq.scene = SendMessageToWX.Req.WXSceneSession;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(AppHolder.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");

        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(localReq);

    }

    /**
     * Worked clamp: a quality of 150 becomes 100 and 5 becomes 10 before JPEG compression; the
     * resulting byte count is logged so thumbnail size can be checked.
     */
    public static byte[] getBmpData(Bitmap value, int quality) {
        // 压缩质量限制在 10 到 100 之间
        if (quality > 100) {
            quality = 100;
        }
        if (quality < 10) {
            quality = 10;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        byte[] array = stream.toByteArray();
        LogUtil.d("UPLOAD", "====upload size:" + array.length);
        return array;
    }

    /**
     * 微信小程序跳转
     */
    public static void openWXLaunchMiniProgram(String userName) {
        IWXAPI api = WXAPIFactory.createWXAPI(AppHolder.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = userName;
        // 打开正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);

    }

}

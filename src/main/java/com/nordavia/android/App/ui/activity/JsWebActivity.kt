/*
 * Opens the URL from the "url" intent extra inside a JsDWebFragment, reached through the ARouter
 * path "/app/web_js". Back presses go to the fragment first, and the activity handles them only
 * when the fragment returns false, so page navigation comes before closing the screen.
 * onActivityResult passes results on to the Umeng SDK. umShareListenerH5 reports share outcomes as
 * JSON objects to both JsOrderApi and JsApi: 200 with a per-platform message on success, and -200
 * with the error message on failure.
 */
package com.nordavia.android.App.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.company.common.utils.LogUtils
import com.nordavia.android.App.R
import com.nordavia.android.App.base.BaseJkxClientActivity
import com.nordavia.android.App.ui.fragment.JsDWebFragment
import com.nordavia.android.App.ui.web.JsApi
import com.nordavia.android.App.ui.web.JsOrderApi
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/app/web_js")
class JsWebActivity : BaseJkxClientActivity() {

    var mFragment : JsDWebFragment?= null
    var url : String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_agent_web)
        ARouter.getInstance().inject(this)

        // url may be null when the caller omits the extra; it is logged and placed in the bundle
        // unchecked.
        url = intent.getStringExtra("url")
        var bundle = Bundle()

        bundle.putString("url",url)
        LogUtils.e("-------------","url--$url")
        mFragment = JsDWebFragment.getInstance(bundle)
        showFragment(R.id.fl_agent_web_root,mFragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The type check is false for null, so the !! inside is reached only with a fragment
        // present.
        if(keyCode == KeyEvent.KEYCODE_BACK && mFragment is JsDWebFragment){
            if (mFragment!!.onFragmentKeyDown(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Umeng SDK needs this callback to deliver share results started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * h5
     */
    var umShareListenerH5: UMShareListener = object : UMShareListener {

        override fun onResult(share_media: SHARE_MEDIA?) {
            showToast("分享成功")
            var json = JSONObject()
            try {
                json.put("code",200)
                // Only WEIXIN, WEIXIN_CIRCLE, QQ and SINA set msg; any other value leaves just
                // code 200 in the JSON.
                when(share_media){
                    SHARE_MEDIA.WEIXIN->json.put("msg","微信成功")
                    SHARE_MEDIA.WEIXIN_CIRCLE->json.put("msg","微信朋友圈成功")
                    SHARE_MEDIA.QQ->json.put("msg","QQ成功")
                    SHARE_MEDIA.SINA->json.put("msg","微博成功")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Both JsOrderApi and JsApi receive the identical JSON and platform.
            JsOrderApi.setShareBack(json,share_media)
            JsApi.setShareBack(json,share_media)
        }
        // Cancelling is silent: no toast and no bridge callback.
        override fun onCancel(share_media: SHARE_MEDIA?) {}
        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            showToast("分享失败")
            LogUtils.d("分享失败:"+throwable!!.message)
            var json = JSONObject()
            try {
                // Errors report code -200, and msg holds the throwable's message.
                json.put("code",-200)
                json.put("msg",throwable.message)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            JsOrderApi.setShareBack(json,share_media)
            JsApi.setShareBack(json,share_media)
        }

        override fun onStart(share_media: SHARE_MEDIA?) {
        }

    }
}

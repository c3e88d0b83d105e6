/*
 * Extends JPush's JCommonService unchanged, so the app has its own service subclass.
 */
package com.nordavia.android.App.ui.receiver;

import cn.jpush.android.service.JCommonService;

public class JkxCommonService extends JCommonService {

}

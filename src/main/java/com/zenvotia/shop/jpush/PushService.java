/*
 * Service subclass for the JPush SDK, with no added behaviour.
 */
package com.zenvotia.shop.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}

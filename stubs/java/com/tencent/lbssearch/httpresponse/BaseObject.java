// Stand-in for the Tencent search SDK (com.tencent.lbssearch.httpresponse.BaseObject): the base of
// every search result.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}

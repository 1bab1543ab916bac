/*
 * Subclasses the SDK's InviteOptions without adding any members, giving it a YSX type.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InviteOptions;

public class YSXInviteOptions extends InviteOptions{
}

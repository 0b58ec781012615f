// Stand-in for the Xiaomi push client SDK, which no registry here serves: the regions that the
// Xiaomi global plugin names.
package com.xiaomi.channel.commonutils.android;

public enum Region {
    Global, Europe, Russia, India
}

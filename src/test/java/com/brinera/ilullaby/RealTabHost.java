package com.brinera.ilullaby;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting: replaces Robolectric's TabHost and TabSpec shadows, which add no tab views, so
 * both run as Android's own.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * Empty on purpose: the annotation alone replaces the TabSpec shadow.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}

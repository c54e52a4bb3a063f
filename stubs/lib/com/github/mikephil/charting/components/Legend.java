// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry here serves.
// Only the members this app calls, under the library's names; own plain code, no renderer.
package com.github.mikephil.charting.components;

/** The chart's legend (the stand-in draws none). */
public class Legend extends ComponentBase {
}

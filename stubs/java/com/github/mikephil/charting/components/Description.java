// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description (only its settings are kept).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

/*
 * Effects that EffectTransformer switches on; the names are all the constants carry.
 */
package com.brabevik.ireader;

/**
 * Page turn animations of VerticalManhuaPager. The V_ forms are the same moves for vertical
 * paging; Standard serves both directions.
 */
public enum TransitionEffect {
   Standard, Accordion, CubeOut, Stack, V_Accordion, V_CubeOut, V_Stack
}

// Stand-in for the image loader's fail reason (UIL FailReason): the project reads nothing of it.
package com.c.a.b.a;

public class b_2 {
}

// Stand-in for the dialog material-dialogs shows: the callbacks get it; nothing calls a member of it.
package com.afollestad.materialdialogs;

public class h {
}

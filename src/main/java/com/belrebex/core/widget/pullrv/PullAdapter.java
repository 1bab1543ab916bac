/*
 * Abstract RecyclerView adapter base that declares no members of its own.
 */
package com.belrebex.core.widget.pullrv;

import android.support.v7.widget.RecyclerView;

public abstract class PullAdapter extends RecyclerView.Adapter {
}

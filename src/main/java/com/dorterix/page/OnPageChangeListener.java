/*
 * Callback interface for observers of a Pager; each callback receives that pager.
 */
package com.dorterix.page;

public interface OnPageChangeListener {
    /**
     * 当分页器的页面改变时回调
     */
    void onPageChange(Pager pager);

    /**
     * 当分页器的总页数改变时回调
     */
    void onPageCountChange(Pager pager);
}

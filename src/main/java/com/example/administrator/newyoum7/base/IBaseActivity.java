/*
 * Activity-side view contract that adds nothing beyond IBase's shared methods.
 */
package com.example.administrator.newyoum7.base;

public interface IBaseActivity extends IBase {

}

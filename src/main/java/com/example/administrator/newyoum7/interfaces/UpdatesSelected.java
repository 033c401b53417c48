/*
 * One callback that passes a publication id together with a boolean flag.
 */
package com.example.administrator.newyoum7.interfaces;

public interface UpdatesSelected {
    void selectPublication(int id, boolean isUpdate);
}

/*
 * Setup entry point: init stores the given pid in InformationHandle.
 */
package com.evteria.view;

import com.evteria.entity.InformationHandle;

public class ZhidianManager {

    public static void init(String pid){
        InformationHandle.setPid(pid);
    }

}

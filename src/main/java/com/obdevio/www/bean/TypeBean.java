/*
 * Serializable category name nested in VodBean, so a Vod extra can carry it.
 */
package com.obdevio.www.bean;

import java.io.Serializable;

public class TypeBean implements Serializable {
    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}

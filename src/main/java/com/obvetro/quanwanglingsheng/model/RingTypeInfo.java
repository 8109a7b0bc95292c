/*
 * A serializable ring category with an id and a display name, exposed read-only through getters.
 */
package com.obvetro.quanwanglingsheng.model;

import java.io.Serializable;

/**
 * 铃声分类
 */
public class RingTypeInfo implements Serializable {
    private Integer typeId;
    private String typeName;

    public Integer getTypeId() { return typeId; }
    public String getTypeName() { return typeName; }
}

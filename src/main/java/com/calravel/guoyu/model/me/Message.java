/*
 * Serializable class with no fields; it only nests the seven-value Type enum.
 */
package com.calravel.guoyu.model.me;

import java.io.Serializable;

public class Message implements Serializable {

    public enum Type {ORDERFROM, ORDERTRANSFER, ORDERTO, AGENT, AUDIT, RECHARGE,NOTICE}

}

/*
 * Mutable holder for one string, popClassName, with package access to the field, a getter, a
 * setter and a quoting toString.
 */
package io.dcloud.HBuilder.video.bean;

public class PopClass {

    String popClassName;

    public String getPopClassName() {
        return popClassName;
    }

    public void setPopClassName(String popClassName) {
        this.popClassName = popClassName;
    }

    @Override
    public String toString() {
        return "PopClass{" +
                "popClassName='" + popClassName + '\'' +
                '}';
    }
}

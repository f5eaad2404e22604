// Stand-in for AndroidPicker's County: a named area.
package cn.qqtheme.framework.entity;

public class County extends Area {
}

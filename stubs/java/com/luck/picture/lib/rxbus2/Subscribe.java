// Stand-in for PictureSelector's rxbus2 (com.luck.picture.lib.rxbus2.Subscribe), which the served
// PictureSelector v2.7.3-rc10 no longer has: marks a method as an event handler of that bus and
// names the thread it runs on. The bus itself is not part of the served library either, so
// nothing here delivers events to such methods.
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    ThreadMode threadMode();
}

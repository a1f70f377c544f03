/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject, which no registry
 * reachable here serves. The app's committed DI code does what the annotation processor would.
 */
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}

/*
 * Stand-in for Hilt's @HiltViewModel marker. The app's committed DI code is that of Hilt
 * 2.30.1-alpha (view models made through androidx.hilt's assisted factories), which has no such
 * annotation; two view models still carry it. No annotation processor runs, so it only has to
 * exist.
 */
package dagger.hilt.android.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltViewModel {
}

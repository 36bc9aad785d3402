/*
 * A clickable text span whose click does nothing; subclasses may override onClick.
 */
package appcore.common.support.support.utils;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
    }

}

/*
 * Minimal Serializable video contract: only a name, which PlayActivity uses as its title.
 */
package com.obdevio.www.ui.home;

import java.io.Serializable;

public interface Vod extends Serializable {
    String getName();
}

/*
 * Adds nothing to the AndroidX FileProvider it extends; all behaviour is inherited.
 */
package com.sysalin.xosotructiepv2.models;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

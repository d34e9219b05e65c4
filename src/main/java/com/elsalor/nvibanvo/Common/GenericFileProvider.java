/*
 * A FileProvider subclass with no changes, giving the app its own provider class.
 */
package com.elsalor.nvibanvo.Common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

/*
 * Empty FileProvider subclass, so a provider can be declared under this class.
 */
package com.velsator.kaykro.Common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

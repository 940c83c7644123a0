/*
 * Gives the file provider base the file_paths XML resource as its path configuration, set in the
 * constructor.
 */
package com.torroro.translation;

import provider.FileProviderBase;

public class TranslationFileProvider extends FileProviderBase
{

    public TranslationFileProvider()
    {
        pathsResourceId = R.xml.file_paths;
    }
}

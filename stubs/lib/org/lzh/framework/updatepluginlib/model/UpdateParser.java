// Working replacement of the update plug-in's UpdateParser, written from the app's calls: the app turns the body of
// the version answer into an Update (null = nothing to offer).
package org.lzh.framework.updatepluginlib.model;

public abstract class UpdateParser {

    public abstract Update parse(String httpResponse) throws Exception;
}

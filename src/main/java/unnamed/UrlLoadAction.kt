/*
 * Loads a relative path on the portal host into a ViewContract, which the holder must be.
 */
package unnamed

class UrlLoadAction(private val url:String) : ActionCallback<Any?> {
    override fun accept(presenterHolder: Any?) {
        val contract = presenterHolder as ViewContract
        // An empty url does nothing. A path gets exactly one slash after the host, so "a/b" and
        // "/a/b" load the same page.
        if(url.isNotEmpty()){
            if(url.startsWith("/")) {
               contract.loadUrl("https://www.edu-portal.example" + url)
            }else{
                contract.loadUrl("https://www.edu-portal.example/"+url)
            }
        }
    }

}

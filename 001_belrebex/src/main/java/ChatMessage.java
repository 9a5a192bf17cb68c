/*
 * Holds one chat entry: a caller-given id, type and sort order, name, sender, recipient, prefix
 * and message text, plus a nonce drawn from the NamedEntry counter and the client tick at
 * creation. The constructor and setValues fill every field the same way, so an existing instance
 * can be refilled in place instead of building a new one.
 */
package unnamed;
public class ChatMessage extends EntryNode
{
    public int     sortOrder;
    
    public int     createdTime;
    
    public int     id;
    
    public int     type;
    public String  name;
    public String  sender;
    public String  recipient;
    public String  prefix;
    public int     nonce;
    public String  message;
    
    ChatMessage(final int n, final int n2, final String name, final String sender, final String recipient, final String prefix, final int n3, final String message) {
        // Each int field stores its argument multiplied by a fixed constant, not the raw value, so
        // reading the field back does not give n directly.
        this.nonce = NamedEntry.nextCounterValue((short) -8217) * 1522908141;
        this.createdTime = 1419565907 * client.tickCount;
        this.id = n * 520789369;
        this.type = n2 * -49476017;
        this.name = name;
        this.sender = sender;
        this.recipient = recipient;
        this.prefix = prefix;
        this.sortOrder = n3 * 1593036053;
        this.message = message;
    }
    
    void setValues(final int n, final int n2, final String name, final String sender, final String recipient, final String prefix, final int n3, final String message, final byte b) {
        // Draws a fresh nonce and tick stamp, so a refilled object is dated to this call rather
        // than to its construction.
        this.nonce = NamedEntry.nextCounterValue((short) 19739) * 1522908141;
        this.createdTime = client.tickCount * 1419565907;
        this.id = 520789369 * n;
        this.type = n2 * -49476017;
        this.name = name;
        this.sender = sender;
        this.recipient = recipient;
        this.prefix = prefix;
        this.sortOrder = n3 * 1593036053;
        this.message = message;
    }
}

/*
 * A fixed set of file categories, each pairing a display label with a string id. getId and getName
 * return the two values the constructor stored.
 */
package elredor.yingdongkeji.com.threeti.presenter;

public enum FileEnum {
    NEW("新建","0x0"),
    KEY_NODE("关键节点文件","129"),
    PROJECT_CHAT("消息文件","130"),
    BACKGROUND("背景材料","128"),
    ASSIGNMENT("任务书","127");

    String NAME;
    String ID;

    FileEnum(String name,String id) {
        this.NAME = name;
        this.ID = id;
    }

    public String getId() {
        return ID;
    }

    public String getName() {
        return this.NAME;
    }
}

/*
 * Chains BaseTask objects through their next fields and starts the chain from its head.
 */
package unnamed;

import com.permissionx.guolindev.request.BaseTask;

public class NodeQueue {
    public BaseTask head; // 队列头节点，用来记录队列的队头位置
    public BaseTask tail; // 队列尾节点，用来记录队列的队尾位置

    // 入队操作，将一个数据节点添加到队列的队尾，然后将新添加的数据节点设置为队尾节点
    public void add(BaseTask data) {
        if (head == null) {
            head = data;
        }
        if (tail != null) {
            tail.next = data;
        }
        tail = data;
    }

    // 交给队头节点处理
    public void runAll() {
        // At least one add must come first, because an empty queue has a null head.
        head.request();
    }
}

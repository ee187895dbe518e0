/*
 * Fastjson serialize filter whose validate returns a boolean for an object and a reference string,
 * given the serializer.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeFilter;

public interface Validator extends SerializeFilter
{
  public boolean validate(JSONSerializer ctx, Object subject, String subjectRef);

}

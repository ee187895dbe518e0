package unnamed;

public interface Validator extends CharSource
{
  public boolean validate(ParserContext ctx, Object subject, String subjectRef);

}

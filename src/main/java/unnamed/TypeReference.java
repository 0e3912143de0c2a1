package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

//subclass it anonymously to capture T, e.g. new TypeReference<ArrayList<AppInfo>>() {}.getType()
public abstract class TypeReference<T>
{
    public Type getType()
    {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

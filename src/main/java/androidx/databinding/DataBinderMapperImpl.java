package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name; it hands every layout lookup on to the app's
 * own mapper (which in turn adds the library adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Without this registration no app layout would resolve to a binding class.
        addMapper(new com.pelvilia.photoeffects.effectnature.DataBinderMapperImpl());
    }
}

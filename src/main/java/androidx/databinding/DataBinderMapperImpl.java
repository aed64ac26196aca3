package androidx.databinding;

/**
 * The mapper DataBindingUtil creates; the data binding compiler generates it into the app. It hands
 * every layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.nortetra.deviceusagetimer.DataBinderMapperImpl());
  }
}

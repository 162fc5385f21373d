package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOMMANDLISTSEGMENTSNVPROC)(GLuint list, GLuint segments)
 * }
 */
public class PFNGLCOMMANDLISTSEGMENTSNVPROC {

    /**
     * Package-private, so no outside instances can be made. The class only groups static helpers.
     */
    PFNGLCOMMANDLISTSEGMENTSNVPROC() {
        // Should not be called directly
    }

    /**
     * Both GLuint parameters map to C_INT with their bits unchanged. An unsigned segments count of
     * 4294967295 shows up as -1 in Java.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub for a function pointer of this type
     *
     * @param fi the instance whose {@link Function#apply} method will be
     *            invoked when the returned upcall stub is called
     * @param arena the arena which controls the lifetime of the returned upcall stub
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned stub is valid only while the arena stays open. Native code must not keep
        // calling it after the arena closes.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int list, int segments) {
    try {
      // invokeExact requires exactly (MemorySegment, int, int). Any Throwable is rethrown wrapped
      // in AssertionError.
      DOWN_MH.invokeExact(funcPtr, list, segments);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int list, int segments);
    }

}

package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOMPILECOMMANDLISTNVPROC)(GLuint list)
 * }
 */
public class PFNGLCOMPILECOMMANDLISTNVPROC {

    /**
     * Package-private, so no outside instances can be made. Only the static members below are
     * meant to be used.
     */
    PFNGLCOMPILECOMMANDLISTNVPROC() {
        // Should not be called directly
    }

    /**
     * The single GLuint maps to C_INT. List names above 2147483647 keep their bits but read as
     * negative Java ints.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // The stub is usable only until the arena closes. After that, native callers reach freed
        // memory.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int list) {
    try {
      // invokeExact needs exactly (MemorySegment, int). A type mismatch throws, and the catch
      // below wraps it.
      DOWN_MH.invokeExact(funcPtr, list);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int list);
    }

}

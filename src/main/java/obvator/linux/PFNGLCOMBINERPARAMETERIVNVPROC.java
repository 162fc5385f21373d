package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOMBINERPARAMETERIVNVPROC)(GLenum pname, const GLint *params)
 * }
 */
public class PFNGLCOMBINERPARAMETERIVNVPROC {

    /**
     * Package-private, so no outside instances can be made. The class only holds static helpers.
     */
    PFNGLCOMBINERPARAMETERIVNVPROC() {
        // Should not be called directly
    }

    /**
     * params is one C_POINTER to GLint data. The address alone crosses over, so the memory behind
     * it must stay live for the call.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER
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
        // The stub is callable only while the arena is open. Closing the arena too early leaves
        // native code with a pointer to freed memory.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int pname, MemorySegment params) {
    try {
      // invokeExact requires exactly (MemorySegment, int, MemorySegment). Any Throwable thrown
      // here comes back as AssertionError.
      DOWN_MH.invokeExact(funcPtr, pname, params);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int pname, MemorySegment params);
    }

}

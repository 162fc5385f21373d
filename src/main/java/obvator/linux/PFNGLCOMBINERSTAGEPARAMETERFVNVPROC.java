package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOMBINERSTAGEPARAMETERFVNVPROC)(GLenum stage, GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLCOMBINERSTAGEPARAMETERFVNVPROC {

    /**
     * Package-private, so no outside instances can be made. Only the static members below are
     * meant to be used.
     */
    PFNGLCOMBINERSTAGEPARAMETERFVNVPROC() {
        // Should not be called directly
    }

    /**
     * stage and pname map to C_INT, and the GLfloat array maps to one C_POINTER. Only its address
     * is passed, so the float data must outlive the call.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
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
        // The stub's lifetime equals the arena's. Any native call made after the arena closes
        // reaches freed memory.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int stage, int pname, MemorySegment params) {
    try {
      // invokeExact needs exactly (MemorySegment, int, int, MemorySegment). A mismatch throws, and
      // the catch wraps it.
      DOWN_MH.invokeExact(funcPtr, stage, pname, params);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int stage, int pname, MemorySegment params);
    }

}

package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOLORTABLEPARAMETERFVSGIPROC)(GLenum target, GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLCOLORTABLEPARAMETERFVSGIPROC {

    /**
     * Package-private, so no outside instances can be made. Only the static members are meant to
     * be used.
     */
    PFNGLCOLORTABLEPARAMETERFVSGIPROC() {
        // Should not be called directly
    }

    /**
     * target and pname map to C_INT, and the GLfloat array maps to one C_POINTER. Only the address
     * is passed, so the float data must stay live during the call.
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
        // The stub is tied to the arena. Closing the arena while native code still holds the
        // pointer makes any later call reach freed memory.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int target, int pname, MemorySegment params) {
    try {
      // invokeExact needs exactly (MemorySegment, int, int, MemorySegment). Any Throwable,
      // including a type mismatch, is wrapped in AssertionError.
      DOWN_MH.invokeExact(funcPtr, target, pname, params);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int target, int pname, MemorySegment params);
    }

}

package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

// typedef void (GLAPIENTRYP PFNGLCLEARCOLORIIEXTPROC)(GLint red, GLint green, GLint blue, GLint alpha);
public class PFNGLCLEARCOLORIIEXTPROC {
    /**
     * Package-private and empty, because callers only use the static members and never need an
     * instance.
     */
    PFNGLCLEARCOLORIIEXTPROC() {
        // Should not be called directly
    }

    /**
     * The four signed GLint values travel as 32-bit ints, in red, green, blue, alpha order. That
     * order must match the native prototype, because the linker cannot check it.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,          // GLint
        obvator_h.C_INT,          // GLint
        obvator_h.C_INT,          // GLint
        obvator_h.C_INT           // GLint
    );

    /**
     * The function descriptor of this function pointer type,
     * a function descriptor describing the return type, and argument layouts, of the pointee function.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This handle targets Function.apply with the same descriptor. allocate binds a receiver to
     * it, so the stub takes just the four ints.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned function pointer is restricted by {@code arena}.
     * Generally, the returned function pointer can only be accessed while its
     * scope is {@linkplain java.lang.foreign.MemorySegment.Scope#isAlive alive}. When the returned
     * memory segment's scope is closed, the corresponding native stub will be freed.
     * Any attempts to access the returned function pointer after its scope
     * has been closed, or after the confining {@linkplain Arena#ofConfined() arena}
     * has been {@linkplain Arena#close() closed},
     * will result in a {@link java.lang.IllegalStateException}.
     * <p>
     * The returned memory segment has the following layout:
     * {@snippet lang=c :
     * void (*)(int x0, int x1, int x2, int x3)
     *}
     * <p> The function descriptor of this function pointer type can be obtained
     * using {@link #descriptor() descriptor()}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping fi.apply cannot cross into native code and terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No address is bound here, so the handle takes the function pointer as its first argument and
     * serves every pointer of this type.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke a native function.
     * @param funcPtr A memory segment with the address of the native function.
     * @param red The parameter.
     * @param green The parameter.
     * @param blue The parameter.
     * @param alpha The parameter.
     */
    public static void invoke(MemorySegment funcPtr, int red, int green, int blue, int alpha) {
        try {
            // invokeExact needs these exact static types, four ints after the MemorySegment. Any
            // mismatch fails at call time.
            DOWN$MH.invokeExact(funcPtr, red, green, blue, alpha);
        } catch (Throwable ex$) {
            // Every Throwable, checked or not, is rethrown as an AssertionError carrying the
            // original as its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function used as upcall. Use {@link #apply(int red, int green, int blue, int alpha)} to define the function.
     * @see PFNGLCLEARCOLORIIEXTPROC
     */
    public interface Function {
        /**
         * The callback used via upcall.
         * Implement this function using a lambda.
         * @param red The parameter.
         * @param green The parameter.
         * @param blue The parameter.
         * @param alpha The parameter.
         */
        void apply(int red, int green, int blue, int alpha);
    }
}
